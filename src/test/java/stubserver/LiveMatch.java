package stubserver;

/** Tests only: the live match is put back at the ball the data file leaves it, as getLive moves it on one ball a call. */
public class LiveMatch {

	public static void restart(StubServer s) {
		synchronized (s.store) {
			s.store.sports.tick = 0;
		}
	}
}
