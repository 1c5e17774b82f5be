// Stand-in for the listener interface of the iOS-style switch library com.sevenheaven.iosswitch
// (its obfuscated name "h" kept), which no registry here serves.
package com.sevenheaven.iosswitch;

public interface h {
    void a(boolean isOn);
}
