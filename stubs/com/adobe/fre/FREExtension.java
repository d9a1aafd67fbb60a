// Stand-in for the Adobe AIR runtime's FREExtension: the class AIR loads and asks for contexts.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String extensionId);

	void dispose();
}
