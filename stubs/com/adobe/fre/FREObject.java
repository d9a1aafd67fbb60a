// Stand-in for the Adobe AIR runtime's FREObject: an ActionScript value of type String, int,
// Number or Boolean. A getter of another type throws FRETypeMismatchException; an int is also
// a Number, as in ActionScript.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	/**
	 * The AIR runtime's FREObject throws FREWrongThreadException when it is used outside the
	 * thread of the current native call; this stub never checks the thread.
	 */
	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	private <T> T as(Class<T> type) throws FRETypeMismatchException {
		if (value != null && !type.isInstance(value)) {
			throw new FRETypeMismatchException(value.getClass().getSimpleName() + " is not a " + type.getSimpleName());
		}
		return type.cast(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException, IllegalStateException {
		return as(String.class);
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException, IllegalStateException {
		return as(Integer.class);
	}

	public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException, IllegalStateException {
		return as(Number.class).doubleValue();
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException, IllegalStateException {
		return as(Boolean.class);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
