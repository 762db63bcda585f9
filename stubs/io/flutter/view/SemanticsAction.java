// Stand-in: semantics actions.
package io.flutter.view;

public enum SemanticsAction {
    TAP, SET_TEXT
}
