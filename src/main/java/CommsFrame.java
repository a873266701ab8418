 /**
  * One queued comms step: message number, drawables, damage string and timestamps.
  */
 class CommsFrame {

    int msg;
    CommsIcon icon;
    CommsText text;
    CommsArrow arrow;
    CommsProjector proj;
    String dmg;
    int time;
    int radimg;
    int points;
}
