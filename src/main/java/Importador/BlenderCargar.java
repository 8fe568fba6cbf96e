package Importador;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import mig.rdz.ar_skeetshooting.MainActivity;

public class BlenderCargar {
	public String modelo[] = new String[1];// un arreglo de string para agragar los modelos
	/////////////////////////////
	MainActivity objPrograma;// Puente entre objetos
	
	public BlenderCargar(MainActivity objPrograma){
		this.objPrograma=objPrograma;
	}
	/////////////////////////////////////////////////////////////
	public void cargar(){//Metodo para cargar el modelo
		modelo[0]=System.getProperty("blender.modelo", "http://models.example:7777/predespacho/Recursos/Modelos/Puntero2");// Modelo que se encuentra en la pagina para descargar
		for(int m=0;m<modelo.length;m++){// for para leer los elementos para cargarlos
			//LEER MATERIALES
			try {//Bloque de codigo que puede tener una condicion de error
				objPrograma.objBlenderMateriales.listaBlenderMateriales.add(// La entrada se agrega antes de descargar, asi existe aunque la descarga falle
						new BlenderMateriales(
								new ArrayList<String>(),
								new ArrayList<String>(),
								new ArrayList<Float>(),
								new ArrayList<Float>(),
								new ArrayList<Float>()
								)
				);
				URL url = new URL(modelo[m]+".mtl");// Para abrir el archivo mtl
				BufferedReader entrada = new BufferedReader(new InputStreamReader(url.openStream()));//Lectura de archivo
				int contador=0;// Varible para contar
				int i;
				for(i=0;i<82;i++){
					String lineaLeida = ""+entrada.readLine();// Para leer las lineas del mtl
					if(lineaLeida.equals("null")){// al llegar al final del archivo se sale del ciclo
						break;}
					String resultados[] = lineaLeida.split(" ");//Separa los elementos 
					if(resultados.length>1&&resultados[0].equals("newmtl")){
						objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).modelo.add(modelo[m]);// Para añadir el modelo en el arraylist
						objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).material.add(resultados[1]);// Agregar el material en la lista
						entrada.readLine();// no sirve pero lo ocupamos para que brinque ala siguiente linea en el mtl
						entrada.readLine();
						String resultados1[] = entrada.readLine().split(" ");
						objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatR.add(Float.parseFloat(resultados1[1]));//se agregan los colores del material
						objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatG.add(Float.parseFloat(resultados1[2]));
						objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatB.add(Float.parseFloat(resultados1[3]));
					}
					contador ++;// contador para para numerar las lineas
				}
				entrada.close();// Cierra el fichero del mtl
			} catch (MalformedURLException e) {System.out.println("Error: "+e);
			} catch (IOException e) {System.out.println("Error: "+e);}
			for(int u=0;u<objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).modelo.size();u++){//Imprime los materiales leidos
				System.out.println(objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).material.get(u)+"  "+objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatR.get(u)+"  "+objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatG.get(u)+"  "+objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatB.get(u)+"  ");// Impresiones
			}
			//LEER PIEZAS
			try {//paara fiechero obj 
				URL url = new URL(modelo[m]+".obj");
				BufferedReader entrada = new BufferedReader(new InputStreamReader(url.openStream()));
				objPrograma.objBlenderFigura.listaBlenderFigura.add(
						new BlenderFigura(
								"Cubo1",
								new ArrayList<Float>(), 
								new ArrayList<Float>(), 
								new ArrayList<Float>(), 
								new ArrayList<Integer>(), 
								new ArrayList<Integer>(), 
								new ArrayList<Float>(), 
								new ArrayList<Float>(), 
								new ArrayList<Float>()
								)
						);
				float colorR = 1;// Color inicial blanco
				float colorG = 1;
				float colorB = 1;
				int contador=0;
				for(int i=0;i<2172;i++){
					String lineaLeida = ""+entrada.readLine();
					if(lineaLeida.equals("null")){
						break;
					}
					String resultados[] = lineaLeida.split(" ");
					if(resultados[0].equals("v")){
						objPrograma.objBlenderFigura.listaBlenderFigura.get(m).verticesX.add(Float.parseFloat(resultados[1]));//Leemos los 
						objPrograma.objBlenderFigura.listaBlenderFigura.get(m).verticesY.add(Float.parseFloat(resultados[2]));// vertices
						objPrograma.objBlenderFigura.listaBlenderFigura.get(m).verticesZ.add(Float.parseFloat(resultados[3]));
					}
					if(resultados.length>1){// Ingresamos los materiales 
						////////////////////////Materiales/////////////////////////////////////////////////////////
						boolean ninguno=true;// Indica si no se encontro el material
						for(int r=0;r<objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).modelo.size();r++){// Nos permite evaluar el nombre de los materiales tanto en el fichero obj como mtl
							if(resultados[1].equals(objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).material.get(r))){
								colorR=objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatR.get(r);// Se cargan los valores del mtl cuando el srcipt se da cuenta del nombre de los mYateriales
								colorG=objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatG.get(r);// del obj y mtl coniciden
								colorB=objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatB.get(r);
								ninguno=false;
							}
						}
						if(ninguno&&resultados[0].equals("usemtl")){// Si el material no existe se usa azul
							colorR=0;
							colorG=0;
							colorB=1;
						}
					}
					if(resultados[0].equals("f")){// Caras
						objPrograma.objBlenderFigura.listaBlenderFigura.get(
								m).cantidadUniones.add(resultados.length-1);// cantidad de vertices de la cara
						for(int p=1;p<resultados.length;p++){
							String resDividido[] = resultados[p].split("/");
							objPrograma.objBlenderFigura.listaBlenderFigura.get(
									m).uniones.add(Integer.parseInt(resDividido[0]));
						}
						//Colores
						objPrograma.objBlenderFigura.listaBlenderFigura.get(m).colorR.add(colorR);
						objPrograma.objBlenderFigura.listaBlenderFigura.get(m).colorG.add(colorG);// colores con los que se rellena la figura
						objPrograma.objBlenderFigura.listaBlenderFigura.get(m).colorB.add(colorB);
					}
					contador ++;//Contador para numerar las lineas leidas
					System.out.println(contador) ;//Imprimir
				}
				entrada.close();// Cierra el fichero o no tenemos mas lectura en el mismo
			}catch (MalformedURLException e) {System.out.println("Error: "+e);
			}catch (IOException e) {System.out.println("Error: "+e);}
		}
	}//END cargar()	

}
