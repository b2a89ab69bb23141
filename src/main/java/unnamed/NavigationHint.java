/*
 * Eight navigation cues: four directions, then up, down, turn and target.
 */
package unnamed;

public enum NavigationHint {
    RIGHT,
    LEFT,
    FORWARD,
    BACKWARD,
    UP,
    DOWN,
    TURN,
    TARGET
}
