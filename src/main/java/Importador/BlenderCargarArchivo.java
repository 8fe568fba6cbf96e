package Importador;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import mig.rdz.ar_skeetshooting.MainActivity;

public class BlenderCargarArchivo {

	public String modelo[] = new String[1];// lectura del modelo
	/////////////////////////////
	MainActivity objPrograma;// Puente entre objetos
	/////////////////////////////
	public BlenderCargarArchivo(MainActivity objPrograma){
		this.objPrograma=objPrograma;
	}
	/////////////////////////////////////////////////////////////
	public void cargar(){// Metodo para cargar 
		modelo[0]="disco";// Nombre del modelo a cargar
		for(int m=0;m<modelo.length;m++){// For de nuevo por si cargamos mas de un modelo
			//LEER MATERIALES
			File f = new File("sdcard/"+modelo[m]+".mtl");// Cargamos archivo desde memoria
			BufferedReader entrada=null;// buffer para verificar la letura de mtl y obj
			try {
				entrada= new BufferedReader(new 
						FileReader(f));// el buffer se iguala a nuestro path
			} catch (FileNotFoundException e) {
				System.out.println("Error: "+e);// error path invalido o nombre
			}
			objPrograma.objBlenderMateriales.listaBlenderMateriales.add(// Se crsan los arrray list, aunque no exista el mtl
					new BlenderMateriales(
							new ArrayList<String>(),
							new ArrayList<String>(),
							new ArrayList<Float>(),
							new ArrayList<Float>(),
							new ArrayList<Float>()
							)
					);
			if(f.exists()){// Seccion de lectura de archivo
				try {
					int contador=0;// Como contador de algo como lineas
					for(int i=0;i<100;){// Se lee hasta el final del archivo
						String lineaLeida = ""+entrada.readLine();// Leer lineas del archivo 
						if(lineaLeida.equals("null")){// hasta que no se llegue a mull seguira leyendo
							break;
						}
						String resultados[] = lineaLeida.split(" ");// Dividira en palabras 
						if(resultados.length>1&&resultados[0].equals("newmtl")){// y comprara el nombre 
							objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).modelo.add(modelo[m]);//Extrar el nombre de los modelso
							objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).material.add(resultados[1]);// NOmbres de los materiales
							entrada.readLine();// Aqui comienza realmente la lectura de propiedades
							entrada.readLine();// se ubica en las lineas resaltables
							String resultados1[] = entrada.readLine().split(" ");
							objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatR.add(Float.parseFloat(resultados1[1]));// Componente rojo
							objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatG.add(Float.parseFloat(resultados1[2]));
							objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatB.add(Float.parseFloat(resultados1[3]));
						}
						contador ++;
					}
					entrada.close();// Cerrado de flujo del mtl
				} catch (IOException e) {System.out.println("Error: "+e);}// caso de error
			}
			for(int u=0;u<objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).modelo.size();u++){//Verificacion de valores
				System.out.println(objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).material.get(u)+"  "+objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatR.get(u)+"  "+objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatG.get(u)+"  "+objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatB.get(u)+"  ");// se muestran en el log


			}
			//LEER PIEZAS
			File f1 = new File("sdcard/"+modelo[m]+".obj");//Entrada de nuevo con el nombre del archivo
			entrada=null;// limpiamos la anterior entrada
			try {// abrimos el nuevo archivo obj
				entrada= new BufferedReader(new 
						FileReader(f1));
			} catch (FileNotFoundException e) {
				System.out.println("Error: "+e);// error path invalido o nombre
			}
			if(f1.exists()){// verificacion condicionada si el ajrhivo existe o no
				try {
					objPrograma.objBlenderFigura.listaBlenderFigura.add(
							new BlenderFigura(
									"Cubo1",
									new ArrayList<Float>(), // valores de coordenadas 
									new ArrayList<Float>(), // de los gratificos de la maya
									new ArrayList<Float>(), 
									new ArrayList<Integer>(), 
									new ArrayList<Integer>(), 
									new ArrayList<Float>(), // Colores rgb 
									new ArrayList<Float>(), 
									new ArrayList<Float>()
									)
							);
					float colorR = 1;// Color inicial
					float colorG = 1;
					float colorB = 1;
					int contador=0;// contador de numero de lineas 
					for(int i=0;i<100;){ // Se lee hasta el final del archivo
						String lineaLeida = ""+entrada.readLine();// leere lineas hasta null
						if(lineaLeida.equals("null")){
							break;
						}
						String resultados[] = lineaLeida.split(" ");// Se dividen identificadores de datos
						if(resultados[0].equals("v")){// Lineas de vertices
							objPrograma.objBlenderFigura.listaBlenderFigura.get(m).verticesX.add(Float.parseFloat(resultados[1]));//ingresa valores en el array list 
							objPrograma.objBlenderFigura.listaBlenderFigura.get(m).verticesY.add(Float.parseFloat(resultados[2]));// de las coordenadas 
							objPrograma.objBlenderFigura.listaBlenderFigura.get(m).verticesZ.add(Float.parseFloat(resultados[3]));
						}
						if(resultados.length>1){// Cuando la linea tiene mas de un elemento
							//Materiales
							boolean ninguno=true;// material diferente
							for(int r=0;r<objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).modelo.size();r++){// Recorre con el valor de "m" los materiales de la fig Objetivo
								if(resultados[1].equals(objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).material.get(r))){// Comparar nombres
									colorR=objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatR.get(r);// Se extraen los datos desde el mtl para identidficar las caras del obj 
									colorG=objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatG.get(r);
									colorB=objPrograma.objBlenderMateriales.listaBlenderMateriales.get(m).colorMatB.get(r);
									ninguno=false;
								}
							}
							if(ninguno&&resultados[0].equals("usemtl")){// En este caso se denota que el materiales es nulo
								colorR=0;
								colorG=0;
								colorB=1;//representando azul
							}
						}
						if(resultados[0].equals("f")){					// Caras
							objPrograma.objBlenderFigura.listaBlenderFigura.get(m).cantidadUniones.add(resultados.length-1);// cuantos vertices tiene la cara
							for(int p=1;p<resultados.length;p++){//Recorrido de cara por cara 
								String resDividido[] = resultados[p].split("/");// Separa por '/' los indices de cada vertice
								objPrograma.objBlenderFigura.listaBlenderFigura.get(m).uniones.add(Integer.parseInt(resDividido[0]));//Extraccion de primer poisicion "cero"
							}
							//Colores
							objPrograma.objBlenderFigura.listaBlenderFigura.get(m).colorR.add(colorR); // Colores RGB de la cara
							objPrograma.objBlenderFigura.listaBlenderFigura.get(m).colorG.add(colorG);
							objPrograma.objBlenderFigura.listaBlenderFigura.get(m).colorB.add(colorB);
						}
						contador ++; // cuenta cada linea leida, hasta llegar a null
						System.out.println(contador) ;// para conocer la cantidad de lineas leidas
					}
					entrada.close();//Cerrado de flujo
				} catch (IOException e) {System.out.println("Error: "+e);}
			}
		}	
	}
}
