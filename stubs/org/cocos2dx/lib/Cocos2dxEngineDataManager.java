/*
 * Stand-in for the Cocos2d-x engine's data manager, which is not part of this project:
 * there is no engine to tune here, so disabling it has nothing to stop.
 */
package org.cocos2dx.lib;

public class Cocos2dxEngineDataManager {

    public static void disable() {
    }
}
