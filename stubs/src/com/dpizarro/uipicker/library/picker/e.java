// Stand-in for the item listener of PickerUI in the library com.dpizarro.uipicker (its obfuscated
// name "e" kept), which no registry here serves.
package com.dpizarro.uipicker.library.picker;

public interface e {
    void a(int which, int position, String value);
}
