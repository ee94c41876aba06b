/*
 * Lists the kinds of connection a link can be opened over; each constant overrides toString to
 * return a readable label instead of its constant name.
 */
package MainDesktop.Satellites;

public enum ElnoZoEnum {
	AUDIO {
		public String toString() {
			return "Audio";
		}
	},
	SERIAL_PORT {
		public String toString() {
			return "Serial Port";
		}
	},
	ETHERNET {
		public String toString() {
			return "Ethernet";
		}
	},
	MASAT1_CONTROLLER10 {
		public String toString() {
			return "Masat USB receiver (1.0)";
		}
	},
	MASAT1_CONTROLLER {
		public String toString() {
			return "Masat USB receiver";
		}
	}
}
