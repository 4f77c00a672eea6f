/*
 * Empty checked exception; a page-load failure of this type makes the presenter submit the form.
 */
package com.oblera.formbuilder.exception;

public class LastFormPageException extends Exception {

}
