package Opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import mig.rdz.ar_skeetshooting.MainActivity;

public class VortexView extends GLSurfaceView {

    private static final String LOG_TAG = VortexView.class.getSimpleName();
    public VortexRenderer _renderer;

    //Variables globales presentes en el activity (Main Activity) para el contexto
    MainActivity objPrograma;

    // Touch event
    private float _x = 0;
    private float _y = 0;

    public VortexView(Context context, MainActivity mainActivity) {
        super(context);
        objPrograma = mainActivity;

        //se inicializa el renderer
        _renderer = new VortexRenderer(objPrograma);

        // setRenderer starts the GL thread, so the renderer must exist before this call.
        setRenderer(_renderer);
    }

    /**
     * Returning true consumes ACTION_DOWN, so the view keeps receiving the rest of the gesture,
     * including ACTION_UP. A touch fires only when it does not land on a button.
     */
    public boolean onTouchEvent(final MotionEvent event) {
        _x = event.getX();
        _y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            boolean boton = objPrograma.objBotonMetodos.detectarBotonClick(_x, _y);

            //si no se toca ningun boton:
            if (boton == false){
                objPrograma.objLogicaArma.actionDown();
            }

            //fuera del contexto juego se muestra un interstitial
            if (objPrograma.objMenus.contexto != 3){
                objPrograma.displayInterstitial();
            }

        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            objPrograma.objLogicaArma.actionUp();
        }

        return true;
    }
}
