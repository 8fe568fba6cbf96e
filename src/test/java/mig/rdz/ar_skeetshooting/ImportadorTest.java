package mig.rdz.ar_skeetshooting;

import Importador.BlenderFigura;
import Importador.BlenderMateriales;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GlFalso.SombraGLUtils.class, GlFalso.SombraCanvas.class})
public class ImportadorTest {

	static final String MTL = "newmtl Rojo\nNs 96.0\nKa 1.0 1.0 1.0\nKd 0.8 0.1 0.1\nnewmtl Verde\nNs 96.0\nKa 1.0 1.0 1.0\nKd 0.1 0.7 0.2\n";
	static final String OBJ = "v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 1\nusemtl Rojo\nf 1/1/1 2/2/1 3/3/1\nusemtl Verde\nf 1 3 4\nf 1 2 3 4\n";

	/** Serves the model on this machine while the loader runs. */
	void cargarDeServidor(MainActivity activity, String obj) throws Exception {
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		for (String[] k : new String[][]{{"/modelo.mtl", MTL}, {"/modelo.obj", obj}}) {
			servidor.createContext(k[0], intercambio -> {
				byte[] cuerpo = k[1].getBytes(StandardCharsets.UTF_8);
				intercambio.sendResponseHeaders(200, cuerpo.length);
				try (OutputStream salida = intercambio.getResponseBody()) {
					salida.write(cuerpo);
				}
			});
		}
		servidor.start();
		System.setProperty("blender.modelo", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/modelo");
		try {
			activity.objBlenderCargar.cargar();
		} finally {
			System.clearProperty("blender.modelo");
			servidor.stop(0);
		}
	}

	void comprobarModelo(MainActivity activity) {
		BlenderMateriales materiales = activity.objBlenderMateriales.listaBlenderMateriales.get(0);
		assertEquals(Arrays.asList("Rojo", "Verde"), materiales.material);
		assertEquals(Arrays.asList(0.8f, 0.1f), materiales.colorMatR);
		BlenderFigura figura = activity.objBlenderFigura.listaBlenderFigura.get(0);
		assertEquals(Arrays.asList(0f, 1f, 1f, 0f), figura.verticesX);
		assertEquals(Arrays.asList(0f, 0f, 0f, 1f), figura.verticesZ);
		assertEquals(Arrays.asList(3, 3, 4), figura.cantidadUniones);
		assertEquals(Arrays.asList(1, 2, 3, 1, 3, 4, 1, 2, 3, 4), figura.uniones);
		assertEquals(Arrays.asList(0.8f, 0.1f, 0.1f), figura.colorR);
		assertEquals(Arrays.asList(0.1f, 0.7f, 0.7f), figura.colorG);
	}

	@Test
	public void elModeloSeCargaDeUnServidor() throws Exception {
		MainActivity activity = GlFalso.iniciar().activity;
		cargarDeServidor(activity, OBJ);
		comprobarModelo(activity);
	}

	@Test
	public void unaCaraConUnMaterialQueNoExisteEsAzul() throws Exception {
		MainActivity activity = GlFalso.iniciar().activity;
		cargarDeServidor(activity, "v 0 0 0\nv 1 0 0\nv 1 1 0\nusemtl Rojo\nf 1 2 3\nusemtl Otro\nf 1 2 3\n");
		BlenderFigura figura = activity.objBlenderFigura.listaBlenderFigura.get(0);
		assertEquals(Arrays.asList(0.8f, 0f), figura.colorR);
		assertEquals(Arrays.asList(0.1f, 1f), figura.colorB);
	}

	@Test
	public void elModeloSeCargaDeLaTarjeta() throws Exception {
		MainActivity activity = GlFalso.iniciar().activity;
		File tarjeta = new File("sdcard");
		tarjeta.mkdir();
		try {
			Files.write(new File(tarjeta, "disco.mtl").toPath(), MTL.getBytes(StandardCharsets.UTF_8));
			Files.write(new File(tarjeta, "disco.obj").toPath(), OBJ.getBytes(StandardCharsets.UTF_8));
			activity.objBlenderCargarArchivo.cargar();
		} finally {
			for (File k : tarjeta.listFiles()) k.delete();
			tarjeta.delete();
		}
		comprobarModelo(activity);
	}

	static <T> List<T> lista(T... valores) {
		return new ArrayList<T>(Arrays.asList(valores));
	}

	@Test
	public void elModeloSeConstruyePorTriangulosYSeDibujaDespues() {
		GlFalso f = GlFalso.iniciar();
		f.activity.objBlenderFigura.listaBlenderFigura.add(new BlenderFigura("Cubo1", lista(0f, 1f, 1f, 0f), lista(0f, 0f, 1f, 0f), lista(0f, 0f, 0f, 1f),
				lista(3, 4, 3), lista(1, 2, 3, 1, 2, 3, 4, 1, 4, 2), lista(0.8f, 0f, 0.1f), lista(0.1f, 0f, 0.7f), lista(0.1f, 0f, 0.2f)));
		f.dibujadas.clear();
		f.activity.objBlenderDibujarModelos.dibujarModelo(0, false, f.gl);
		assertTrue(f.dibujadas.isEmpty());
		BlenderFigura figura = f.activity.objBlenderFigura.listaBlenderFigura.get(0);
		assertEquals(2, figura.lista_vertexBuffer.size());
		assertEquals(0f, figura.lista_vertexBuffer.get(1).get(3), 0f);
		assertEquals(1f, figura.lista_vertexBuffer.get(1).get(5), 0f);
		assertEquals(0.7f, figura.lista_colorBuffer.get(1).get(1), 0f);
		assertEquals(1f, f.activity.objBlenderDibujarModelos.lista_nomrla_z.get(0), 0f);
		assertEquals(1f, f.activity.objBlenderDibujarModelos.lista_nomrla_y.get(3), 0f);

		f.activity.objBlenderDibujarModelos.dibujarModelo(0, false, f.gl);
		assertEquals(2, f.dibujadas.size());
	}

	@Test
	public void elModeloMejoradoLlenaSusBuffersConCientoCincuentaCaras() {
		GlFalso f = GlFalso.iniciar();
		List<Float> x = lista(), y = lista(), z = lista(), color = lista();
		List<Integer> cantidad = lista(), uniones = lista();
		for (int s = 0; s < 150; s++) {
			x.add((float) s);
			y.add(s % 3 == 1 ? 1f : 0f);
			z.add(s % 3 == 2 ? 1f : 0f);
			color.add(s / 150f);
			cantidad.add(3);
			uniones.add(s + 1);
		}
		f.activity.objBlenderFigura.listaBlenderFigura.add(new BlenderFigura("Cubo1", x, y, z, cantidad, uniones, color, color, color));
		Importador.BlenderDibujarModelos_Mejorado modelo = f.activity.objBlenderDibujarModelos_Mejorado;
		modelo.cargarFiguras(f.gl);
		assertEquals(149f, modelo._vertexBuffer.get(447), 0f);
		assertEquals(1f, modelo._vertexBuffer.get(449), 0f);
		assertEquals(0.5f, modelo._colorBuffer.get(75 * 4), 0f);
		assertEquals(0f, modelo._colorBuffer.get(75 * 4 + 3), 0f);
		assertEquals(150, modelo._indexBuffer.get(149));
		assertEquals(-2f / Math.sqrt(6), modelo._normalBuffer.get(2), 1e-6);
		assertEquals(modelo._normalBuffer.get(2), modelo._normalBuffer.get(149), 0f);
	}
}
