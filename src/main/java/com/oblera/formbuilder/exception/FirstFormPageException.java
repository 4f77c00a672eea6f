/*
 * Empty checked exception; a page-load failure of this type makes the presenter close the form.
 */
package com.oblera.formbuilder.exception;

public class FirstFormPageException extends Exception {

}
