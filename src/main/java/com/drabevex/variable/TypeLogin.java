/*
 * Declares an empty class with no fields or methods.
 */
package com.drabevex.variable;

public class TypeLogin {

}
