/*
 * Call screen that keeps all three of CallFragment's do-nothing hooks unchanged.
 */
package unnamed;

public class VoiceCallFragment extends CallFragment {
}
