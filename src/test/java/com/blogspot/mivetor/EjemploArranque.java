/*
 * Starts the launcher activity the same way the tests do, then prints its class name and the label
 * of each button in GuaitXopTest.BOTONES. It asserts nothing, so it fails only if start-up throws
 * or one of the ids is not a Button.
 */
package com.blogspot.mivetor;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ejemplo, fuera de las pruebas normales: arranca la aplicación bajo Robolectric como la abre el
 * lanzador e imprime lo que muestra su pantalla. mvn -q test -Dtest=EjemploArranque
 */
@RunWith(RobolectricTestRunner.class)
public class EjemploArranque {

	@Test
	public void arrancar() throws Exception {
		Activity principal = GuaitXopTest.arrancar();
		System.out.println("Pantalla: " + principal.getClass().getSimpleName());
		for (int boton : GuaitXopTest.BOTONES) {
			System.out.println("[ " + ((Button) principal.findViewById(boton)).getText() + " ]");
		}
	}
}
