package app.model

/** The state of one row of the connection guide. */
enum class ProblemStatus { Good, Bad, Skipped, Fixing }
