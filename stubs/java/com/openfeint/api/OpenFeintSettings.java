/* Stand-in for OpenFeint's SDK: the game's name, credentials and options, of which it keeps the name. */
package com.openfeint.api;

import java.util.Map;

public class OpenFeintSettings {
    public String name;

    public OpenFeintSettings(String name, String key, String secret, String id, Map<String, Object> settings) {
        this.name = name;
    }
}
