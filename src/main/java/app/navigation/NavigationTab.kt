package app.navigation

typealias NavigationTab = app.state.MainTab
