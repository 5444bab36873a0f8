// Stands in for the environment switcher library's restart hook (dev.environment.RestartCallBack).
package dev.environment;

public interface RestartCallBack {
    void onRestart();
}
