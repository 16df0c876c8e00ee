package api.dto

/** The public app configuration, under the name the state and the repository use. */
typealias AppConfig = PublicConfigEnvelope
