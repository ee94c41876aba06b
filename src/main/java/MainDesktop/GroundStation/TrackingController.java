/*
 * Runs a ground-station satellite tracker. It builds a calendar of upcoming passes for every
 * satellite in the TLE database, as seen from the observer location, sorted by AOS. A background
 * thread takes the earliest pass and, about twice a second, computes position and Doppler-shifted
 * frequencies. It pushes these to the UI panels, the shared DataChannel, the radio and rotator
 * panels and optional text files. A per-pass state machine (PARKING, WAITING, TRACKING, LEAVING)
 * drives the antenna, and when a pass ends the calendar is regenerated. All panels must be
 * registered before initialize, because updateTleDb calls into the database, satellite, settings
 * and pass panels.
 */
package MainDesktop.GroundStation;

import Application.GNDClient;
import Application.LoadableComponentInterface;

import DataChannel.DataChannel;

import ValriNex.OrbitAngleCorrection;
import ValriNex.OrbitAngleCorrectionParameters;
import ValriNex.OrbitObserver;
import ValriNex.OrbitTrackedObject;
import ValriNex.OrbitTwoLineElement;
import ValriNex.Prediction.PassInformation;
import ValriNex.Prediction.Predictor;
import ValriNex.Prediction.SatellitePosition;
import ValriNex.Prediction.SatelliteRadio;
import ValriNex.Repository.TLEDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mhk.logging.DebugLogger;

public class TrackingController implements LoadableComponentInterface {

	private TLEDatabase tleDatabase;
	private OrbitObserver qth;
	/**
	 * Kept sorted by AOS so index 0 is the pass the thread tracks. generateOrbitCalendar clears
	 * and refills this same list object, so the reference returned by getOrbitCalendar stays
	 * current.
	 */
	private List<PassInformation> orbitCalendar;

	private GroundStationSettingsPanel gndSettingsPanel;
	private GroundStationTleDatabasesPanel gndDatabasesPanel;
	private GroundStationSatellitesPanel gndSatellitesPanel;
	private GroundStationPassPredictionsPanel gndPassPanel;
	private GroundStationRealTimeTrackingPanel gndRtPanel;
	private GroundStationAntennaPanel gndAntennaRotatorPanel;
	private GroundStationRadioPanel gndRadioPanel;

	/**
	 * Volatile so that a false written by stopTracking on another thread is seen by the tracking
	 * loop's condition.
	 */
	private volatile boolean running;
	private Thread trackingThread;
	private static final int TRACKING_CALC_DELAY = 500;
	private enum TRACKING_STATE { PARKING, WAITING, TRACKING, LEAVING };

	/**
	 * A -1000 sentinel makes the first distance check at least 2 degrees, so the first real angle
	 * is always taken: with lastAz -1000 and az 123 the difference is 1123, and lastAz becomes
	 * 123.
	 */
	private double lastAz = -1000.0;
	private double lastEl = -1000.0;

	/**
	 * Passed as the lower and upper limits to isConversionNeeded; also_korlat is also the
	 * elevation floor used by the state machine.
	 */
	private static final int also_korlat = 0;
	private static final int felso_korlat = 360;
	/**
	 * Caps how many successive passes are predicted per satellite in each calendar.
	 */
	private static final int MAX_PASS_ITEMS = 80;

	private TRACKING_STATE tr_state = TRACKING_STATE.PARKING;
	/**
	 * Per-pass log, opened on the WAITING to TRACKING step and closed when the next one opens or
	 * in stopTracking.
	 */
	private java.io.BufferedWriter outputStreamPublic = null;

	private File ouputFileRadio;
	private java.io.FileWriter fileOutputStreamRadio = null;
	private java.io.BufferedWriter outputStreamRadio = null;

	private File ouputFileRotator;
	private java.io.FileWriter fileOutputStreamRotator = null;
	private java.io.BufferedWriter outputStreamRotator = null;

	@Override
	public String getLoadingComponentsName() {
		return "Real-Time Tracking Controller initialized.";
	}

	@Override
	public List<LoadableComponentInterface> initialize() {
		List<LoadableComponentInterface> list = new LinkedList<>();
		// Temporary observer; updateTleDb replaces it at once with coordinates from the settings
		// panel.
		qth = new OrbitObserver("N0CALL", 47.47699, 19.05759, 140);
		


		orbitCalendar = new ArrayList<>();

		updateTleDb();

		ouputFileRadio = new File("radio.txt");
		ouputFileRotator = new File("rotator.txt");

		// No dependent components are loaded, so the list is always empty.
		return list;
	}

	@Override
	public void shutdown() {
		stopTracking();
	}

	public void registerGroundStationRealTimeTrackingPanel(
			GroundStationRealTimeTrackingPanel realTimePanel) {
		gndRtPanel = realTimePanel;
	}

	public void registerGroundStationPassPredictionsPanel(
			GroundStationPassPredictionsPanel gndPassPanel) {
		this.gndPassPanel = gndPassPanel;
	}

	public void registerGroundStationSettingsPanel(
			GroundStationSettingsPanel settingsPanel) {
		gndSettingsPanel = settingsPanel;
		gndSettingsPanel.registerTrackingController(this);
	}

	public void registerGroundStationSatellitesPanel(
			GroundStationSatellitesPanel gndSatellitesPanel) {
		this.gndSatellitesPanel = gndSatellitesPanel;
	}

	public void registerGroundStationTleDatabasesPanel(
			GroundStationTleDatabasesPanel gndDatabasesPanel) {
		this.gndDatabasesPanel = gndDatabasesPanel;
	}
	
	public void registerGroundStationAntennaPanel(GroundStationAntennaPanel gndAntennaRotatorPanel) {
		this.gndAntennaRotatorPanel = gndAntennaRotatorPanel;
	}
	
	public void registerGroundStationRadioPanel(GroundStationRadioPanel gndRadioPanel) {
		this.gndRadioPanel = gndRadioPanel;
	}	

	public List<PassInformation> getOrbitCalendar() {
		return orbitCalendar;
	}

	/**
	 * Rebuilds the database from scratch, refreshes the panels and observer, and regenerates the
	 * calendar whatever initialize returned; only that result is returned.
	 */
	public boolean updateTleDb() {
		tleDatabase = new TLEDatabase();
		boolean result = tleDatabase.initialize();
		gndDatabasesPanel.setDatabases(tleDatabase.getDatabasesAsList());
		gndSatellitesPanel.setSatellites(tleDatabase.getSatellitesAsList());
		qth = new OrbitObserver("N0CALL",
				gndSettingsPanel.getQthLatitude(),
				gndSettingsPanel.getQthLongitude(),
				gndSettingsPanel.getQthAltitude());
		generateOrbitCalendar(tleDatabase, qth);
		return result;
	}

	private enum passProcessing {
		LOAD_NEW, TRACK, REMOVE_OLD, GENERATE_NEW_CALENDAR
	}

	/**
	 * Each call creates and starts a new thread. LOAD_NEW caches the head pass's satellite and
	 * correction parameters, and TRACK calls tracking once per loop. When tracking returns false
	 * at the end of a pass, the calendar is rebuilt from the current time and the head is
	 * reloaded.
	 */
	public void startTracking() {
		trackingThread = new Thread() {
			public void run() {
				qth = new OrbitObserver("N0CALL",
						gndSettingsPanel.getQthLatitude(),
						gndSettingsPanel.getQthLongitude(),
						gndSettingsPanel.getQthAltitude());
				generateOrbitCalendar(tleDatabase, qth);
				OrbitTrackedObject satelliteEntryById = null;
				OrbitAngleCorrectionParameters oacp = null;
				passProcessing state = passProcessing.LOAD_NEW;
				tr_state = TRACKING_STATE.PARKING;
				// The loop ends when running is cleared or no pass can be predicted for any
				// satellite.
				while (running && !orbitCalendar.isEmpty()) {
					gndRtPanel.addPassInformation(orbitCalendar.get(0));
					switch (state) {
					case LOAD_NEW:
						satelliteEntryById = tleDatabase
								.getSatelliteEntryById(orbitCalendar.get(0).satelliteId);
						oacp = orbitCalendar.get(0).oacp;
						state = passProcessing.TRACK;
						break;
					case TRACK:
						if (tracking(satelliteEntryById, oacp) == false) {
							state = passProcessing.GENERATE_NEW_CALENDAR;
						}
						break;
					case GENERATE_NEW_CALENDAR:
						generateOrbitCalendar(tleDatabase, qth);
						state = passProcessing.LOAD_NEW;
						break;
					default:
						break;
					}
				}
			};
		};
		// Set before start so the new thread's first loop check sees true.
		running = true;
		trackingThread.start();
	}

	public void stopTracking() {
		running = false;
		if (trackingThread != null) {
			// interrupt wakes the Thread.sleep in tracking; that exception is swallowed, so the
			// loop exits through the running check. join waits at most one second.
			trackingThread.interrupt();
			try {
				trackingThread.join(1000);
			} catch (InterruptedException ex) {
			}
		}
		if (outputStreamPublic != null) {
			try {
				outputStreamPublic.close();
			} catch (IOException ex) {
			}
			outputStreamPublic = null;
		}
	}

	/**
	 * Performs one tracking step. Returns false only when the LEAVING state finishes and the
	 * antenna is sent to park; otherwise it sleeps TRACKING_CALC_DELAY and returns true.
	 */
	private boolean tracking(OrbitTrackedObject satelliteEntryById,
			OrbitAngleCorrectionParameters oacp) {
		OrbitTwoLineElement tle = satelliteEntryById.getTle();
		SatellitePosition satellitePosition = Predictor.getSatellitePosition(
				tle, qth, Predictor.getCurrentDaynum());
		double[] offsets = gndRtPanel.getOffsetFrequences();
		double upF = 0.0;
		double dlF = 0.0;
		// offsets are in Hz, link frequencies in MHz
		upF = satelliteEntryById.getUplink() + offsets[0] / 1000000;
		dlF = satelliteEntryById.getDownlink() + offsets[1] / 1000000;
		SatelliteRadio satelliteRadio = Predictor.CalcDoppler(upF, dlF,
				satellitePosition);
		double currentAz = satellitePosition.dir_az;
		double currentEl = satellitePosition.dir_el;





		DebugLogger.log("rotator.log",
				"SGP4;" + currentAz + ";" + currentEl);

		// With correction enabled, the corrected angles drive the state machine below. Azimuth is
		// clamped to 0..360 only for the held value; elevation is not clamped here.
		if (gndSettingsPanel.isAngleCorrectionEnabled() == true) {
			double[] convert = OrbitAngleCorrection.convert(
					satellitePosition.dir_az, satellitePosition.dir_el,
					oacp);
			double azCorr = convert[0];
			double elCorr = convert[1];
			currentAz = azCorr;
			currentEl = elCorr;
			if( azCorr > 360.0 )
				azCorr = 360.0;
			if( azCorr < 0.0 )
				azCorr = 0.0;
			// The held angles change only on moves of 2 degrees or more. With lastAz 100, a new
			// 101.5 keeps 100 while 102 replaces it, so rotator commands move in steps of at least
			// 2 degrees.
			if( Math.abs(lastAz - azCorr) >= 2.0 )
				lastAz = azCorr;
			if( Math.abs(lastEl - elCorr) >= 2.0 )
				lastEl = elCorr;
		} else {
			if( Math.abs(lastAz - satellitePosition.dir_az) >= 2.0 )
				lastAz = satellitePosition.dir_az;
			if( Math.abs(lastEl - satellitePosition.dir_el) >= 2.0 )
				lastEl = satellitePosition.dir_el;
		}
		// The panel gets the held angles as the corrected fields, while DataChannel below receives
		// the raw computed angles.
		satellitePosition.dir_az_corr = lastAz;
		satellitePosition.dir_el_corr = lastEl;
		gndRtPanel.addSatellitePosition(satellitePosition);

		gndRtPanel.addSatelliteFrequency(satelliteRadio);

		if (gndSettingsPanel.isAFCEnabled() == true) {
			gndRtPanel.setAFCFrequency();
		}
		// When blocked, the nominal downlink is published without Doppler shift.
		if (gndRtPanel.isFrequencyBlocked() == true) {
			DataChannel.setDataChannel(DataChannel.Frequency, satelliteRadio.downlink);
		} else {
			DataChannel.setDataChannel(DataChannel.Frequency, satelliteRadio.downlink_dopp);
		}
		DataChannel.setDataChannel(DataChannel.Azimuth, satellitePosition.dir_az);
		DataChannel.setDataChannel(DataChannel.Elevation, satellitePosition.dir_el);

		if (gndSettingsPanel.isRadioControlEnabled() == true) {
			gndRadioPanel.trackFrequency(gndSettingsPanel.getRadioNumberToUse(), 
					satelliteRadio.downlink_dopp, satelliteRadio.uplink_dopp);
		}

		// FileWriter is opened without append, so each step overwrites both files and they hold
		// only the latest values.
		if (GNDClient.LEVI_FILE == true) {
			
			try {
				fileOutputStreamRadio = new java.io.FileWriter(ouputFileRadio);
				outputStreamRadio = new java.io.BufferedWriter(fileOutputStreamRadio);
				
				// Zero-padded to width 10 with 5 decimals: 145.8 becomes 0145.80000.
				outputStreamRadio.write(String.format("%010.5f\r\n", satelliteRadio.downlink_dopp));
				outputStreamRadio.write(String.format("%010.5f\r\n", satelliteRadio.uplink_dopp));
				outputStreamRadio.close();
				
				
				fileOutputStreamRotator = new java.io.FileWriter(ouputFileRotator);
				outputStreamRotator = new java.io.BufferedWriter(fileOutputStreamRotator);
				double az = lastAz;
				double el = lastEl;
				if( az < 0 )
					az = 0.0;
				if( az > 360 )
					az = 360;
				if( el < 0 )
					el = 0;
				if( el > 180 )
					el = 180;
				// Produces a line such as W123 045 from the clamped held azimuth and elevation.
				outputStreamRotator.write(String.format("W%03.0f %03.0f\r\n", az, el));
				outputStreamRotator.close();
			} catch (java.io.IOException ex) {
				
			}
			
		}		
		
		// Decides on currentEl, the corrected value when correction is on. The bands differ:
		// PARKING ends inside -10..190, WAITING inside 0..180, TRACKING ends outside 0..180, and
		// LEAVING ends outside -10..190. The margin gives a pre-positioning phase before AOS and a
		// follow-through after LOS.
		switch (tr_state) {
			case PARKING:
				DebugLogger.log("rotator.log", "Corrected;" + currentAz + ";" + currentEl + ";PARKING");			
				// Example: at -5 degrees the state becomes WAITING, and the antenna is pre-pointed
				// with elevation clamped to 0.
				if (currentEl < -10.0 || currentEl > 190.0 ) {
					if (gndSettingsPanel.isAntennaControlEnabled()) {
						gndAntennaRotatorPanel.trackAntennaParkingPosition();
					}
				} else {
					tr_state = TRACKING_STATE.WAITING;
				}
				break;
			case WAITING:
				DebugLogger.log("rotator.log", "Corrected;" + currentAz + ";" + currentEl + ";WAITING");
				if (currentEl < also_korlat || currentEl > 180.0) {
					if (gndSettingsPanel.isAntennaControlEnabled()) {
						// Clamping lastEl itself means the next 2-degree comparison starts from
						// the clamped value.
						if( currentEl > 180.0 )
							lastEl = 180.0;
						if( currentEl < also_korlat )
							lastEl = also_korlat;
						gndAntennaRotatorPanel.trackAntenna( lastAz, lastEl );
					}
				} else {
					tr_state = TRACKING_STATE.TRACKING;
					try {
						if (outputStreamPublic != null) {
							outputStreamPublic.close();
							outputStreamPublic = null;
						}
						Calendar calendar = Calendar.getInstance();
						java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMMdd-HHmm");						
						String fileName = "GNDLog-" + sdf.format(calendar.getTime()) + ".txt";
						if (gndSettingsPanel.isGNDLogEnabled() == true) {
							outputStreamPublic = new java.io.BufferedWriter(new java.io.FileWriter(
									new File(fileName)));
						}
					} catch (IOException ex) {
						outputStreamPublic = null;
					}
				}
				break;
			case TRACKING:
				DebugLogger.log("rotator.log", "Corrected;" + currentAz + ";" + currentEl + ";TRACKING");
				if (!(currentEl > also_korlat && currentEl < 180.0)) {
					tr_state = TRACKING_STATE.LEAVING;
				} else {
					if (gndSettingsPanel.isAntennaControlEnabled()) {
						gndAntennaRotatorPanel.trackAntenna( lastAz, lastEl );
					}
					if (outputStreamPublic != null) {

						// spreadsheet serial date (days since 1899-12-30)
						double time = System.currentTimeMillis()
								/ 86400000.0D + 25569.0D;
						try {
							// The default locale decides the decimal separator in this
							// semicolon-separated log.
							outputStreamPublic.write(java.lang.String
									.format(java.util.Locale
											.getDefault(),
											"%f;%f;%f;%f\r\n", time,
											satelliteRadio.downlink_dopp,
											lastAz, lastEl));
						} catch (IOException ex) {
						}
					}
				}
				break;
			case LEAVING:
				DebugLogger.log("rotator.log", "Corrected;" + currentAz + ";" + currentEl + ";LEAVING");
				// The antenna keeps following until elevation leaves -10..190; only then does it
				// park and the pass end.
				if( currentEl > also_korlat-10  && currentEl < 190.0 ) {
					if (gndSettingsPanel.isAntennaControlEnabled()) {
						if( currentEl > 180.0 )
							lastEl = 180.0;
						if( currentEl < also_korlat )
							lastEl = also_korlat;
						gndAntennaRotatorPanel.trackAntenna( lastAz, lastEl );
					}
				}
				else {
					if (gndSettingsPanel.isAntennaControlEnabled()) {
						gndAntennaRotatorPanel.trackAntennaParkingPosition();
					}
					tr_state = TRACKING_STATE.PARKING;
					return false;
				}
				
				
			default:
				break;
		}
		try {
			Thread.sleep(TRACKING_CALC_DELAY);
		} catch (InterruptedException ex) {
		}
		return true;
	}

	/**
	 * For each satellite, the search starts at the current daynum and finds successive passes.
	 * Each next search begins 0.014 day (about 20 minutes) after the previous LOS, so the same
	 * pass is not found again. A satellite stops early when FindAOS returns null.
	 */
	private void generateOrbitCalendar(TLEDatabase db, OrbitObserver qth) {
		orbitCalendar.clear();
		List<OrbitTrackedObject> satellitesAsList = db.getSatellitesAsList();
		Iterator<OrbitTrackedObject> itr = satellitesAsList.iterator();
		while (itr.hasNext()) {
			double daynum = Predictor.getCurrentDaynum();
			OrbitTrackedObject sat = itr.next();
			for (int i = 0; i < MAX_PASS_ITEMS; i++) {
				PassInformation pi = new PassInformation();
				pi.satelliteName = sat.getTle().name;
				pi.satelliteId = sat.getSatelliteId();
				pi.aos = Predictor.FindAOS(sat.getTle(), qth, daynum);
				if (pi.aos == null) break; // never rises (or decayed): no passes

				SatellitePosition satelliteAosPosition = Predictor
						.getSatellitePosition(sat.getTle(), qth,
								Predictor.Timestamp2Daynum(pi.aos));
				pi.aosDegree = satelliteAosPosition.dir_az;

				pi.los = Predictor.FindLOS2(sat.getTle(), qth,
						Predictor.Timestamp2Daynum(pi.aos));

				SatellitePosition satelliteLosPosition = Predictor
						.getSatellitePosition(sat.getTle(), qth,
								Predictor.Timestamp2Daynum(pi.los));
				pi.losDegree = satelliteLosPosition.dir_az;

				// Milliseconds to minutes: a 600000 ms pass gives 10.0.
				pi.passLength = (pi.los.getTime() - pi.aos.getTime()) / 1000.0
						/ 60.0;
				SatellitePosition satellitePosition = Predictor
						.getSatellitePosition(sat.getTle(), qth,
								Predictor.Timestamp2Daynum(pi.aos));
				pi.visible = satellitePosition.visible;
				pi.orbitNumber = satellitePosition.orbit;

				// Two sample series over the pass, used for the correction check and for the
				// maximum elevation.
				double paz[][] = Predictor.getPreliminaryPassAZELValues(
						sat.getTle(), qth, Predictor.Timestamp2Daynum(pi.aos));
				
				// Stored per pass and handed to tracking through LOAD_NEW.
				pi.oacp = OrbitAngleCorrection.isConversionNeeded(paz[0], paz[1],
						also_korlat, felso_korlat);
				
				
				double meo[] = Predictor.FindMaxEl(paz);
				pi.maxElevation = meo[1];
				pi.maxElevationDegree = meo[0];

				String logStr = "";
				for( double jj : paz[0] ) {
					// Each value is signed and zero-padded to width 7: 12.5 becomes +012.50.
					logStr += String.format( " %+07.2f", jj );
				}
				logStr += "\r\n";
				for( double jj : paz[1] ) {
					logStr += String.format( " %+07.2f", jj );
				}
				logStr += "\r\n";
				logStr += "Max EL: " + pi.maxElevation;
				
				
				orbitCalendar.add(pi);
				daynum = Predictor.Timestamp2Daynum(pi.los) + 0.014;
			}
		}
		// Merges all satellites into one time order, so the head is the earliest upcoming AOS.
		Collections.sort(orbitCalendar, new Comparator<PassInformation>() {
			public int compare(PassInformation a, PassInformation b) {
				return a.aos.compareTo(b.aos);
			}
		});
		gndPassPanel.updateTable(orbitCalendar);
	}

}
