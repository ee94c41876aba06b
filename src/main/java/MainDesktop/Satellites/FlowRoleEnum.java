/*
 * Lists the roles this station can take in the TC/TM flow; each constant overrides toString with a
 * readable name, which LoginDialog puts into its message.
 */
package MainDesktop.Satellites;

/**
 * The role of this station in the TC/TM flow.
 */
public enum FlowRoleEnum {
	LOCAL_CONTROLLER {
		public String toString() {
			return "Local Controller";
		}
	},
	REMOTE_CLIENT_CONTROLLER {
		public String toString() {
			return "Remote Client Controller";
		}
	},
	REMOTE_SERVER_CONTROLLER {
		public String toString() {
			return "Remote Server Controller";
		}
	},
	BRIDGE {
		public String toString() {
			return "Bridge";
		}
	},
	MONITOR {
		public String toString() {
			return "Monitor";
		}
	}
}
