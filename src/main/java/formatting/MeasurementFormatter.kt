package formatting

/** Formatter of saved measurements for an export; the saved list keeps one under this type. */
interface MeasurementFormatter

/** The saved list's export formatter; the exporters themselves write the text. */
class ExportFormatter : MeasurementFormatter
