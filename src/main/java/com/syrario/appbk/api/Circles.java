/*
 * Declares a public class with no fields or methods, so it has only its implicit no-argument
 * constructor.
 */
package com.syrario.appbk.api;

public class Circles {

}
