/**
 * One script line: trigger tick, event type and its argument, as parsed by Scenario.
 */
class Scene {
	int num;
	String typ;
	String arg;
}
