// Stand-in for the Adobe AIR runtime's exception of this name (com.adobe.fre); AIR supplies the real one.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
	public FREWrongThreadException(String message) {
		super(message);
	}
}
