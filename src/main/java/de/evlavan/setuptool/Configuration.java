/*
 * Holds a single mutable development-mode flag, false until it is set.
 */
package de.evlavan.setuptool;

public class Configuration {
    private boolean developmentMode;

    public boolean isDevelopmentMode() {
        return developmentMode;
    }

    public void setDevelopmentMode(boolean developmentMode) {
        this.developmentMode = developmentMode;
    }
}
