package com.renrotec.powerskate;

// Keeps the running activity for the native game's access to the game's own package files.
public class APKFileHelper {
    private static APKFileHelper instance = new APKFileHelper();

    private PowerSkateActivity context = null;

    private APKFileHelper() {}

    public static APKFileHelper getInstance() {
        return instance;
    }

    public void setContext(PowerSkateActivity _context) {
        context = _context;
    }
}
