package jalvilia.ui.client;

import jalvilia.components.ClientTask;
import jalvilia.components.Company;
import jalvilia.components.ContactPerson;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Appointment;
import mm.app.components.User;

/**
 * The project page as the client portal shows it: the staff project page plus what
 * ClientProject.init loads for the client views (firm, client, contact, requests, appointments).
 */
public class ProjectUI extends jalvilia.ui.ProjectUI {
    public Company company;
    public User user;
    public ContactPerson contact;
    public List<ClientTask> requests;
    public List<Appointment> appointments;
    /**
     * Typed Object, so any reader must cast it to whatever type the loader stores.
     */
    public Object xero_due_invoices;

    /**
     * A new instance per request, since its public fields hold one request's data.
     */
    public static ProjectUI GetInstance(HttpServletRequest req) { return new ProjectUI(); }
}
