// Stand-in for the face engine's licence (activation) server. It ALWAYS refuses: activation is a licence
// check and stays in force here; there is no key and nothing passes it.
package com.obnotra.arcfacelib.engine;

public final class ActiveServer {
    private ActiveServer() {
    }

    /** Asks the licence server to activate the engine for an app; the answer is always no. */
    public static boolean activate(String packageName) {
        return false;
    }
}
