// Stand-in: semantics actions.
package io.flutter.view;

public enum d_2 {
    TAP, SET_TEXT
}
