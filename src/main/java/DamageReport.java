/**
 * One damage label: type, time, position, description and the radar frame it shows on.
 */
class DamageReport {
    
    int type;
    int time;
    int x;
    int y;
    String descr;
    int radimg;
}
