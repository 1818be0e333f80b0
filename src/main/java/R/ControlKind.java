/*
 * Names the five kinds a ControlElement can carry in its kind field.
 */
package R;

public enum ControlKind {
    BUTTON,
    TRIGGER,
    DPAD,
    STICK,
    LOOK
}
