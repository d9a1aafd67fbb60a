// Stand-in for the Adobe AIR runtime's exception of this name (com.adobe.fre); AIR supplies the real one.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
	public FREInvalidObjectException(String message) {
		super(message);
	}
}
