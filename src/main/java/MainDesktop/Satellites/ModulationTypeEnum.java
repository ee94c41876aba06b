package MainDesktop.Satellites;

/**
 * Modulation of the telecommands sent through the sound card.
 */
public enum ModulationTypeEnum {
	AFSK,
	GFSK
}
