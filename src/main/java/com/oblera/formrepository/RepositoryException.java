package com.oblera.formrepository;

/**
 * A form source that has no valid form to give.
 */
public class RepositoryException extends Exception {
}
