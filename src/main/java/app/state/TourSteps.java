/*
 * Holds the fixed content of the app's guided tour as a static list of steps, each with a title, a
 * body text and the section it points to.
 */
package app.state;

import P4.m_2;

import java.util.List;

public abstract class TourSteps {
    /**
     * Nine steps go to m_2.i in array order: a welcome step with a null Section, then one step
     * each for Dashboard, Pos, Sales, Products, Inventory, Reports, Sync and Settings; code
     * reading a step's section must handle the null on the first.
     */
    public static final List steps = m_2.i(new MobileTourStep[]{new MobileTourStep("Welcome to Shopora", "This tour will guide you through the key daily-operation areas. Use Next to continue or Skip to exit anytime.", null), new MobileTourStep("Dashboard", "Start here for sales, readiness, sync state, stock alerts, and branch visibility.", Section.Dashboard), new MobileTourStep("POS (Point of Sale)", "Serve customers, scan products, capture tender, hold sales, and print receipts.", Section.Pos), new MobileTourStep("Sales", "Review invoices, record payments, print receipts, and void sales when your role is allowed.", Section.Sales), new MobileTourStep("Products", "Manage products, prices, barcodes, categories, and units so POS stays accurate.", Section.Products), new MobileTourStep("Inventory", "Check stock, movement history, stock adjustments, and low-stock items.", Section.Inventory), new MobileTourStep("Reports", "Open sales, inventory, product, cashier, and consolidated reports, then print or export.", Section.Reports), new MobileTourStep("Sync Center", "Upload and download changes, track queued offline work, retry failures, and confirm sync health.", Section.Sync), new MobileTourStep("Settings", "Control offline mode, printer/scanner settings, custom host, and mobile workstation preferences.", Section.Settings)});
}
