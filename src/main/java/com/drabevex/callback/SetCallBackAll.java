/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.drabevex.callback;

public class SetCallBackAll {
}
