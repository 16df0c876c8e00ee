// Stand-in for ML Kit's log event wrapper under its minified name.
package k0

class v(@JvmField val builder: H2.m_2)
