/**
 * In each two-element array, index 0 counts SVR warnings and index 1 counts TOR warnings. The pod,
 * far and csi values are shown as percentages.
 */
class Statistics {
	int issued[] = {0,0};
	int missed[] = {0,0};
	int verified[] = {0,0};
	int nonverified[] = {0,0};
	int leadtime[] = {0,0};
	int pod; // Prob of detection
	int far; // False alarm rate
	int csi; // Critical success index
}
