/*
 * Connects a player to its listener. Each Player builds its own EventCollector when created.
 */
package unnamed;

/** The listener a player gives its dispatchers: events reach the player's collector. */
public final class PlayerListenerBridge {
    public final Player player;

    public PlayerListenerBridge(Player player) {
        this.player = player;
    }

    /** The player side: its event collector. */
    public static final class Player {
        public final EventCollector collector = new EventCollector();
    }
}
