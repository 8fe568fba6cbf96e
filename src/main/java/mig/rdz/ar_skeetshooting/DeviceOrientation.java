package mig.rdz.ar_skeetshooting;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the accelerometer and the magnetic field into the aim of a phone held like a camera, and
 * hands each update to Logica.apuntaCamara.
 */
public class DeviceOrientation implements SensorEventListener {

	MainActivity objPrograma;

	/**
	 * The last accelerometer values in m/s²; gravity[2] is above 9 when the phone points at the
	 * floor, screen up.
	 */
	public float[] gravity = new float[3];
	float[] geomagnetico;

	/**
	 * Set by "Start level": the next azimuth read becomes the zero.
	 */
	public boolean asignarAzimuthInicial = false;
	float azimuthInicial = 0;
	float[] orientacion = new float[3];
	float[] rotacion = new float[9];
	float[] camara = new float[9];

	public DeviceOrientation(MainActivity objPrograma) {
		this.objPrograma = objPrograma;
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) gravity = event.values.clone();
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) geomagnetico = event.values.clone();

		if (geomagnetico != null && SensorManager.getRotationMatrix(rotacion, null, gravity, geomagnetico)) {
			// The back camera's axis takes the place of y: the azimuth is where the camera looks,
			// growing to the right, and the pitch is negative when it looks up.
			SensorManager.remapCoordinateSystem(rotacion, SensorManager.AXIS_X, SensorManager.AXIS_Z, camara);
			SensorManager.getOrientation(camara, orientacion);
			if (asignarAzimuthInicial) {
				azimuthInicial = orientacion[0];
				asignarAzimuthInicial = false;
			}
			objPrograma.objLogica.apuntaCamara();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Radians from the azimuth taken at "Start level", from -pi to pi.
	 */
	public float getAzimuth() {
		double diferencia = orientacion[0] - azimuthInicial;
		return (float) Math.atan2(Math.sin(diferencia), Math.cos(diferencia));
	}

	public float getPitch() {
		return orientacion[1];
	}
}
