package com.millennialmedia;

/**
 * Stand-in for Millennial Media's SDK: the error its ad calls report.
 */
public class MMException extends Exception {

	public MMException(String message) {
		super(message);
	}
}
