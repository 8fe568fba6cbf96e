/*
 * Four float colour channels, set by the constructor and freely changed.
 */
package General;

public class RGBA {
	public float R;
	public float G;
	public float B;
	public float A;
	
	public RGBA(float r, float g, float b, float a){
		R=r;
		G=g;
		B=b;
		A=a;
	}
}
