/* Stand-in for OpenFeint's SDK: the game's listener for OpenFeint events, of which the stand-in sends none. */
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
