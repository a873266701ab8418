/**
 * Plain record of one warning: screen position, flag, issue and expiry values, type and
 * verification counts.
 */
class Warning {
	int x;
	int y;
	int flag;
	int issued;
	int expires;
	int type; // 0=SVR, 1=TOR
	int ver[] = {0,0};
}
