/*
 * Tests model loading and the two model drawers, using a game started through GlFalso. Loading is
 * tried two ways: obj and mtl text served by a local HTTP server, or written to an sdcard
 * directory, then read with cargar. comprobarModelo holds the expectations shared by both ways.
 * The drawer tests add BlenderFigura objects by hand and inspect the buffers and normals the
 * drawers build, and the GL calls GlFalso records.
 */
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

	// The expected colours come from the Kd lines, not Ka: Rojo has red 0.8 and Verde has red 0.1.
	static final String MTL = "newmtl Rojo\nNs 96.0\nKa 1.0 1.0 1.0\nKd 0.8 0.1 0.1\nnewmtl Verde\nNs 96.0\nKa 1.0 1.0 1.0\nKd 0.1 0.7 0.2\n";
	// Four vertices and three faces. The Rojo triangle uses slash groups, of which only the first
	// number is kept. It is followed by a Verde triangle and a Verde four-corner face.
	static final String OBJ = "v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 1\nusemtl Rojo\nf 1/1/1 2/2/1 3/3/1\nusemtl Verde\nf 1 3 4\nf 1 2 3 4\n";

	// The second face uses Otro, which neither material file defines.
	static final String TRIANGULOS = "v 0 0 0\nv 1 0 0\nv 1 1 0\nusemtl Rojo\nf 1 2 3\nusemtl Otro\nf 1 2 3\n";

	/** Serves the model on this machine while the loader runs; a null mtl is not served. */
	void cargarDeServidor(MainActivity activity, String mtl, String obj) throws Exception {
		// Port 0 lets the system choose a free port, which is read back below to build the URL.
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		for (String[] k : new String[][]{{"/modelo.mtl", mtl}, {"/modelo.obj", obj}}) {
			// A null body gets no handler, so a request for that path finds nothing on this
			// server.
			if (k[1] == null) continue;
			servidor.createContext(k[0], intercambio -> {
				// The byte count is sent as the content length, and the body stream is closed by
				// the try so the exchange ends.
				byte[] cuerpo = k[1].getBytes(StandardCharsets.UTF_8);
				intercambio.sendResponseHeaders(200, cuerpo.length);
				try (OutputStream salida = intercambio.getResponseBody()) {
					salida.write(cuerpo);
				}
			});
		}
		servidor.start();
		// The base address has no extension; the .mtl and .obj paths served above both extend it.
		System.setProperty("blender.modelo", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/modelo");
		try {
			activity.objBlenderCargar.cargar();
		} finally {
			// The property is cleared and the server stopped even when loading throws, so later
			// tests start without either.
			System.clearProperty("blender.modelo");
			servidor.stop(0);
		}
	}

	/** Writes the model to sdcard/ while the loader runs; a null mtl is not written. */
	void cargarDeTarjeta(MainActivity activity, String mtl, String obj) throws Exception {
		// This path is relative to the working directory of the test run.
		File tarjeta = new File("sdcard");
		tarjeta.mkdir();
		try {
			if (mtl != null) Files.write(new File(tarjeta, "disco.mtl").toPath(), mtl.getBytes(StandardCharsets.UTF_8));
			Files.write(new File(tarjeta, "disco.obj").toPath(), obj.getBytes(StandardCharsets.UTF_8));
			activity.objBlenderCargarArchivo.cargar();
		} finally {
			// The files are removed first, because File.delete does not remove a directory that
			// still has entries.
			for (File k : tarjeta.listFiles()) k.delete();
			tarjeta.delete();
		}
	}

	void comprobarModelo(MainActivity activity) {
		// The materials are listed in file order, and colorMatR holds each material's Kd red
		// value.
		BlenderMateriales materiales = activity.objBlenderMateriales.listaBlenderMateriales.get(0);
		assertEquals(Arrays.asList("Rojo", "Verde"), materiales.material);
		assertEquals(Arrays.asList(0.8f, 0.1f), materiales.colorMatR);
		BlenderFigura figura = activity.objBlenderFigura.listaBlenderFigura.get(0);
		// These are the x and z of the four v lines in order: (0,0,0), (1,0,0), (1,1,0) and
		// (0,1,1).
		assertEquals(Arrays.asList(0f, 1f, 1f, 0f), figura.verticesX);
		assertEquals(Arrays.asList(0f, 0f, 0f, 1f), figura.verticesZ);
		assertEquals(Arrays.asList(3, 3, 4), figura.cantidadUniones);
		assertEquals(Arrays.asList(1, 2, 3, 1, 3, 4, 1, 2, 3, 4), figura.uniones);
		// Each face gets its colour from the material in force when it appears: Rojo, then Verde
		// twice. So green reads 0.1, 0.7, 0.7.
		assertEquals(Arrays.asList(0.8f, 0.1f, 0.1f), figura.colorR);
		assertEquals(Arrays.asList(0.1f, 0.7f, 0.7f), figura.colorG);
	}

	@Test
	public void elModeloSeCargaDeUnServidor() throws Exception {
		MainActivity activity = GlFalso.iniciar().activity;
		cargarDeServidor(activity, MTL, OBJ);
		comprobarModelo(activity);
	}

	@Test
	public void unaCaraConUnMaterialQueNoExisteEsAzul() throws Exception {
		MainActivity activity = GlFalso.iniciar().activity;
		cargarDeServidor(activity, MTL, TRIANGULOS);
		BlenderFigura figura = activity.objBlenderFigura.listaBlenderFigura.get(0);
		// The Rojo face keeps its Kd red 0.8 and blue 0.1, while the Otro face is expected as red
		// 0 and blue 1.
		assertEquals(Arrays.asList(0.8f, 0f), figura.colorR);
		assertEquals(Arrays.asList(0.1f, 1f), figura.colorB);

		// Without the mtl, from the server or the card, the model still loads and every face is blue.
		for (int k = 0; k < 2; k++) {
			// Each pass starts a fresh game, so get(0) is the figure that this pass loaded.
			MainActivity sinMtl = GlFalso.iniciar().activity;
			if (k == 0) cargarDeServidor(sinMtl, null, TRIANGULOS);
			else cargarDeTarjeta(sinMtl, null, TRIANGULOS);
			assertEquals(Arrays.asList(0f, 0f), sinMtl.objBlenderFigura.listaBlenderFigura.get(0).colorR);
			assertEquals(Arrays.asList(1f, 1f), sinMtl.objBlenderFigura.listaBlenderFigura.get(0).colorB);
		}
	}

	@Test
	public void elModeloSeCargaDeLaTarjeta() throws Exception {
		MainActivity activity = GlFalso.iniciar().activity;
		cargarDeTarjeta(activity, MTL, OBJ);
		comprobarModelo(activity);
	}

	// The values are copied into an ArrayList so the list can grow, unlike the fixed-size view
	// from Arrays.asList.
	static <T> List<T> lista(T... valores) {
		return new ArrayList<T>(Arrays.asList(valores));
	}

	@Test
	public void elModeloSeConstruyePorTriangulosYSeDibujaDespues() {
		GlFalso f = GlFalso.iniciar();
		// The vertices are (0,0,0), (1,0,0), (1,1,0) and (0,0,1), with faces of 3, 4 and 3 corners
		// and one colour per face.
		f.activity.objBlenderFigura.listaBlenderFigura.add(new BlenderFigura("Cubo1", lista(0f, 1f, 1f, 0f), lista(0f, 0f, 1f, 0f), lista(0f, 0f, 0f, 1f),
				lista(3, 4, 3), lista(1, 2, 3, 1, 2, 3, 4, 1, 4, 2), lista(0.8f, 0f, 0.1f), lista(0.1f, 0f, 0.7f), lista(0.1f, 0f, 0.2f)));
		f.dibujadas.clear();
		// The first call only builds buffers, so nothing reaches glDrawArrays or glDrawElements.
		f.activity.objBlenderDibujarModelos.dibujarModelo(0, false, f.gl);
		assertTrue(f.dibujadas.isEmpty());
		BlenderFigura figura = f.activity.objBlenderFigura.listaBlenderFigura.get(0);
		assertEquals(2, figura.lista_vertexBuffer.size());
		assertEquals(0f, figura.lista_vertexBuffer.get(1).get(3), 0f);
		assertEquals(1f, figura.lista_vertexBuffer.get(1).get(5), 0f);
		assertEquals(0.7f, figura.lista_colorBuffer.get(1).get(1), 0f);
		// The normal lists belong to the shared drawer. Triangle 1-2-3 gives (1,0,0)×(1,1,0) =
		// (0,0,1), so z is 1. Entry 3, the last of four, is triangle 1-4-2: (0,0,1)×(1,0,0) =
		// (0,1,0), so y is 1.
		assertEquals(1f, f.activity.objBlenderDibujarModelos.lista_normal_z.get(0), 0f);
		assertEquals(1f, f.activity.objBlenderDibujarModelos.lista_normal_y.get(3), 0f);

		// The second call for the same model draws it, and two draw calls are expected.
		f.activity.objBlenderDibujarModelos.dibujarModelo(0, false, f.gl);
		assertEquals(2, f.dibujadas.size());

		// A second model built by the same drawer is lit with its own normal.
		f.activity.objBlenderFigura.listaBlenderFigura.add(new BlenderFigura("Cubo2", lista(0f, 1f, 0f), lista(0f, 0f, 0f), lista(0f, 0f, 1f),
				lista(3), lista(1, 2, 3), lista(1f), lista(1f), lista(1f)));
		// The first call for Cubo2 builds it. The normals are cleared before the second call, so
		// only that call's glNormal3f values count. For corners (0,0,0), (1,0,0) and (0,0,1):
		// (1,0,0)×(0,0,1) = (0,-1,0).
		f.activity.objBlenderDibujarModelos.dibujarModelo(1, false, f.gl);
		f.normalesY.clear();
		f.activity.objBlenderDibujarModelos.dibujarModelo(1, false, f.gl);
		assertEquals(lista(-1f), f.normalesY);
	}

	@Test
	public void elModeloMejoradoGuardaLosBuffersDeCadaModelo() {
		GlFalso f = GlFalso.iniciar();
		f.activity.objBlenderFigura.listaBlenderFigura.add(new BlenderFigura("Cubo1", lista(0f, 1f, 1f, 0f), lista(0f, 0f, 1f, 0f), lista(0f, 0f, 0f, 1f),
				lista(3, 3), lista(1, 2, 3, 1, 3, 4), lista(0.8f, 0.1f), lista(0.1f, 0.7f), lista(0.1f, 0.2f)));
		f.activity.objBlenderFigura.listaBlenderFigura.add(new BlenderFigura("Cubo2", lista(0f, 1f, 0f), lista(0f, 0f, 0f), lista(0f, 0f, 1f),
				lista(3), lista(1, 2, 3), lista(1f), lista(1f), lista(1f)));
		f.activity.objBlenderFigura.listaBlenderFigura.add(new BlenderFigura("Cuadro", lista(0f, 1f, 1f, 0f), lista(0f, 0f, 1f, 1f), lista(0f, 0f, 0f, 0f),
				lista(4, 3), lista(1, 2, 3, 4, 1, 2, 3), lista(0.8f, 0.1f), lista(0.1f, 0.7f), lista(0.1f, 0.2f)));
		f.activity.objBlenderCargar.modelo = new String[3];
		// This builds buffers for every figure in the list in one call, with no draw step needed.
		f.activity.objBlenderDibujarModelos_Mejorado.cargarFiguras(f.gl);

		BlenderFigura primero = f.activity.objBlenderFigura.listaBlenderFigura.get(0);
		// Two triangles give 6 vertices × 3 floats = 18. Index 5·3+2 is the z of the sixth vertex,
		// v4 of face 1-3-4, so it is 1.
		assertEquals(18, primero.vertexBuffer.limit());
		assertEquals(1f, primero.vertexBuffer.get(5 * 3 + 2), 0f);
		// Colours take four floats per vertex. The third vertex belongs to the Rojo face (red 0.8)
		// and the fourth to the second face (red 0.1).
		assertEquals(0.8f, primero.colorBuffer.get(2 * 4), 0f);
		assertEquals(0.1f, primero.colorBuffer.get(3 * 4), 0f);
		// Indices run in vertex order, so entry 5 is 5.
		assertEquals(5, primero.indexBuffer.get(5));
		// The first normal is (0,0,1), so float 2 is 1. Cubo2's normal is (0,-1,0), so float 1 is
		// -1.
		assertEquals(1f, primero.normalBuffer.get(2), 0f);
		assertEquals(-1f, f.activity.objBlenderFigura.listaBlenderFigura.get(1).normalBuffer.get(1), 0f);
		// After a 4-corner face, the last corner of the next triangle takes that triangle's colour.
		assertEquals(0.7f, f.activity.objBlenderFigura.listaBlenderFigura.get(2).colorBuffer.get(6 * 4 + 1), 0f);
	}
}
