/*
 * Mutable three-float vector; add changes this instance in place and returns it, so calls can be
 * chained.
 */
package General;

public class XYZ {
	public float Z;
	public float Y;
	public float X;
	
	public XYZ(){
		X=0;
		Y=0;
		Z=0;
	}
	
	public XYZ(float x, float y, float z){
		X=x;
		Y=y;
		Z=z;
	}
	
	/**
	 * Passing this same object as src doubles each component.
	 */
	public XYZ add(XYZ src){
		X += src.X;
		Y += src.Y;
		Z += src.Z;
		return this;
	}
}
