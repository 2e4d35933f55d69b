/*
 * Persists Address records through the injected JdbcTemplate and answers address lookups by key,
 * by owner uid, by primary flag and by distance from a point. Every write binds the 23 Address
 * fields positionally in the same order as MAPPER_Address reads them, so the column lists in the
 * SQL, the bind arrays and the mapper must change together. The primary address of a uid is marked
 * by is_primary 'y'; removePrimary and setPrimary together move that mark. The class also holds
 * MAPPER_Shop, used only by getNearbyShops, which reads 34 Shop columns. Both proximity queries
 * run the same spherical trigonometric filter inside SQL, so distance filtering happens in the
 * database.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * JDBC implementation for <code>AddressDAO</code>.
 */
@Repository
public class JdbcAddressDAO implements AddressDAO {

    /**
     * JDBC Template, injected by annotation.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * The 23 placeholders follow the column list one to one; the primitive fields n_uses, latitude
     * and longitude are boxed explicitly before binding. Returns the update count, which the
     * create methods compare against 1.
     */
    @Override
    public int insert(Address address) throws DataAccessException {
        return jdbcTemplate
                .update("INSERT INTO Address (id,uid,contact_name,street_address,county,"
                        + "suburb,city,postcode,state,country,location_name,email,phone,mobile,fax,is_primary,n_uses,"
                        + "latitude,longitude,geocoding,createdDate,lastAccessDate,lastUpdateDate) VALUES "
                        + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[] { address.id, address.uid, address.contact_name, address.street_address,
                                address.county, address.suburb, address.city, address.postcode, address.state, address.country,
                                address.location_name, address.email, address.phone, address.mobile, address.fax, address.is_primary,
                                new Integer(address.n_uses), new Double(address.latitude), new Double(address.longitude), address.geocoding,
                                address.createdDate, address.lastAccessDate, address.lastUpdateDate});
    }

    /**
     * Looks up by address.id and copies all other 22 fields into the passed instance; returns
     * false and leaves it untouched when no row matches.
     */
    @Override
    public boolean select(Address address) throws DataAccessException {
        List<Address> rows = jdbcTemplate.query(
                "SELECT id,uid,contact_name,street_address,county,suburb,city,"
                        + "postcode,state,country,location_name,email,phone,mobile,fax,is_primary,n_uses,latitude,longitude,"
                        + "geocoding,createdDate,lastAccessDate,lastUpdateDate FROM Address WHERE id=?",
                MAPPER_Address, new Object[] { address.id });
        // A list query avoids an exception on zero rows; if several rows share the id, the first
        // is used.
        Address found = rows.isEmpty() ? null : rows.get(0);

        if (found == null) {
            return false;
        } else {

            address.uid = found.uid;

            address.contact_name = found.contact_name;

            address.street_address = found.street_address;

            address.county = found.county;

            address.suburb = found.suburb;

            address.city = found.city;

            address.postcode = found.postcode;

            address.state = found.state;

            address.country = found.country;

            address.location_name = found.location_name;

            address.email = found.email;

            address.phone = found.phone;

            address.mobile = found.mobile;

            address.fax = found.fax;

            // is_primary is a string flag; the primary-address queries below compare it with 'y'
            // and 'n'.
            address.is_primary = found.is_primary;

            address.n_uses = found.n_uses;

            address.latitude = found.latitude;

            address.longitude = found.longitude;

            address.geocoding = found.geocoding;

            address.createdDate = found.createdDate;

            address.lastAccessDate = found.lastAccessDate;

            address.lastUpdateDate = found.lastUpdateDate;

            return true;

        }
    }

    /**
     * The array ends with address.id a second time for the WHERE clause; id is also set to that
     * same value, so the key stays unchanged and 0 is returned when the id is not stored.
     */
    @Override
    public int update(Address address) throws DataAccessException {
        return jdbcTemplate
                .update("UPDATE Address SET id=? , uid=? , contact_name=? , street_address=? , "
                        + "county=? , suburb=? , city=? , postcode=? , state=? , country=? , location_name=? , "
                        + "email=? , phone=? , mobile=? , fax=? , is_primary=? , n_uses=? , latitude=? , "
                        + "longitude=? , geocoding=? , createdDate=? , lastAccessDate=? , lastUpdateDate=?"
                        + "  WHERE id=? ",
                        new Object[] { address.id, address.uid, address.contact_name, address.street_address,
                                address.county, address.suburb, address.city, address.postcode, address.state, address.country,
                                address.location_name, address.email, address.phone, address.mobile, address.fax, address.is_primary,
                                new Integer(address.n_uses), new Double(address.latitude), new Double(address.longitude), address.geocoding,
                                address.createdDate, address.lastAccessDate, address.lastUpdateDate, address.id});

    }

    @Override
    public int remove(Address address) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM Address WHERE id=?",
                new Object[] { address.id });

    }

    @Override
    public int removeByKey(String id) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM Address WHERE id=?",
                new Object[] { id });

    }

    /**
     * Returns the COUNT of matching rows rather than a boolean.
     */
    @Override
    public int existsByKey(String id) throws DataAccessException {
        return jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM Address WHERE id=?", Integer.class,
                new Object[] { id });
    }

    @Override
    public List<Address> selectAll() throws DataAccessException {
        return jdbcTemplate
                .query("SELECT id, uid, contact_name, street_address, county, suburb, "
                        + "city, postcode, state, country, location_name, email, phone, mobile, fax, is_primary, "
                        + "n_uses, latitude, longitude, geocoding, createdDate, lastAccessDate, lastUpdateDate "
                        + "FROM Address", MAPPER_Address);
    }

    /**
     * Returns null when the id is unknown rather than throwing.
     */
    @Override
    public Address findByPKId(String id) throws DataAccessException {
        List<Address> rows = jdbcTemplate.query(
                "SELECT id,uid,contact_name,street_address,county,suburb,city,postcode,state,"
                        + "country,location_name,email,phone,mobile,fax,is_primary,n_uses,latitude,longitude,"
                        + "geocoding,createdDate,lastAccessDate,lastUpdateDate FROM Address WHERE id=?",
                MAPPER_Address, new Object[] { id });
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Returns every address of the uid as a list, empty when there are none; getAddrsForUid gives
     * the same filter through SELECT *.
     */
    @Override
    public List<Address> findByUid(String uid) throws DataAccessException {
        return jdbcTemplate.query(
                "SELECT id,uid,contact_name,street_address,county,suburb,city,postcode,state,"
                        + "country,location_name,email,phone,mobile,fax,is_primary,n_uses,latitude,longitude,"
                        + "geocoding,createdDate,lastAccessDate,lastUpdateDate FROM Address WHERE uid=?",
                MAPPER_Address, new Object[] { uid });
    }

    /**
     * Copies all 23 arguments into a new Address and inserts it, returning it only when exactly
     * one row was written, otherwise null.
     */
    @Override
    public Address create(String id, String uid, String contact_name, String street_address, String county,
                String suburb, String city, String postcode, String state, String country, String location_name,
                String email, String phone, String mobile, String fax, String is_primary, int n_uses,
                double latitude, double longitude, String geocoding,
                Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate) throws DataAccessException {
        Address address = new Address();

        address.id = id;

        address.uid = uid;

        address.contact_name = contact_name;

        address.street_address = street_address;

        address.county = county;

        address.suburb = suburb;

        address.city = city;

        address.postcode = postcode;

        address.state = state;

        address.country = country;

        address.location_name = location_name;

        address.email = email;

        address.phone = phone;

        address.mobile = mobile;

        address.fax = fax;

        address.is_primary = is_primary;

        address.n_uses = n_uses;

        address.latitude = latitude;

        address.longitude = longitude;

        address.geocoding = geocoding;

        address.createdDate = createdDate;

        address.lastAccessDate = lastAccessDate;

        address.lastUpdateDate = lastUpdateDate;

        return 1 == insert(address) ? address : null;
    }

    /**
     * Only id is set; numeric fields are bound as whatever a new Address holds in n_uses, latitude
     * and longitude.
     */
    @Override
    public Address create(String id) throws DataAccessException {
        Address address = new Address();

        address.id = id;

        return 1 == insert(address) ? address : null;
    }

    /**
     * Reads by 1-based position, so any SELECT using it must list the 23 columns in this order;
     * getInt and getDouble yield 0 for SQL NULL, so a NULL n_uses or coordinate arrives as 0.
     */
    public static final RowMapper<Address> MAPPER_Address = new RowMapper<Address>() {
        @Override
        public Address mapRow(ResultSet rs, int rowNum) throws SQLException {
            Address row = new Address();

            // ATTR: id
            row.id = rs.getString(1);

            // ATTR: uid
            row.uid = rs.getString(2);

            // ATTR: contact_name
            row.contact_name = rs.getString(3);

            // ATTR: street_address
            row.street_address = rs.getString(4);

            // ATTR: county
            row.county = rs.getString(5);

            // ATTR: suburb
            row.suburb = rs.getString(6);

            // ATTR: city
            row.city = rs.getString(7);

            // ATTR: postcode
            row.postcode = rs.getString(8);

            // ATTR: state
            row.state = rs.getString(9);

            // ATTR: country
            row.country = rs.getString(10);

            // ATTR: location_name
            row.location_name = rs.getString(11);

            // ATTR: email
            row.email = rs.getString(12);

            // ATTR: phone
            row.phone = rs.getString(13);

            // ATTR: mobile
            row.mobile = rs.getString(14);

            // ATTR: fax
            row.fax = rs.getString(15);

            // ATTR: is_primary
            row.is_primary = rs.getString(16);

            // ATTR: n_uses
            row.n_uses = rs.getInt(17);

            // ATTR: latitude
            row.latitude = rs.getDouble(18);

            // ATTR: longitude
            row.longitude = rs.getDouble(19);

            // ATTR: geocoding
            row.geocoding = rs.getString(20);

            // ATTR: createdDate
            row.createdDate = rs.getTimestamp(21);

            // ATTR: lastAccessDate
            row.lastAccessDate = rs.getTimestamp(22);

            // ATTR: lastUpdateDate
            row.lastUpdateDate = rs.getTimestamp(23);

            return row;
        }
    };

    /**
     * With SELECT * the mapper relies on the table's physical column order matching the mapper's
     * positions.
     */
    @Override
    public List<Address> getAddrsForUid(String uid) throws DataAccessException {
        return jdbcTemplate.query("SELECT * FROM Address " +
                " WHERE uid=?", MAPPER_Address, new Object[] { uid });
    }

    /**
     * A uid may have several rows flagged 'y'; only the first returned is used, and null means the
     * uid has no primary address.
     */
    @Override
    public Address getPrimaryAddrForUid(String uid) throws DataAccessException {
        List<Address> rows = jdbcTemplate.query(
                "SELECT s.id, s.uid, s.contact_name, s.street_address, s.county, s.suburb, s.city, " +
                        "s.postcode, s.state, s.country, s.location_name, s.email, s.phone, s.mobile, " +
                        "s.fax, s.is_primary, s.n_uses, s.latitude, s.longitude, s.geocoding, " +
                        "s.createdDate, s.lastAccessDate, s.lastUpdateDate FROM Address s " +
                        "WHERE uid=? AND is_primary='y'",
                MAPPER_Address, new Object[] { uid });
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Clears the flag on every address of the uid and stamps lastUpdateDate with the database's
     * now(); returns how many rows changed.
     */
    @Override
    public int removePrimary(String uid) throws DataAccessException {
        return jdbcTemplate.update(" UPDATE Address"
                + " SET is_primary='n', lastUpdateDate=now() WHERE uid=?",
                new Object[] { uid });
    }

    /**
     * Arguments arrive as (id, uid) but bind as {uid, id} to match SET uid=? ... WHERE id=?.
     */
    @Override
    public int setUid(String id, String uid) throws DataAccessException {
        return jdbcTemplate.update(" UPDATE Address"
                + " SET uid=?, lastUpdateDate=now() WHERE id=?",
                new Object[] { uid, id });
    }

    /**
     * Arguments arrive as (uid, id) but bind as {id, uid} to follow the SQL order. The row changes
     * only if it already belongs to the uid, and other rows are not cleared, so keeping a single
     * primary means calling removePrimary first.
     */
    @Override
    public int setPrimary(String uid, String id) throws DataAccessException {
        return jdbcTemplate.update(" UPDATE Address"
                + " SET is_primary='y', lastUpdateDate=now() WHERE id=? AND uid=?",
                new Object[] { id, uid });
    }


    /**
     * Assigned once in the static block below; getNearbyShops is its only user here.
     */
    public static final RowMapper<Shop> MAPPER_Shop;

    static {
        MAPPER_Shop = new RowMapper<Shop>() {
            @Override
            public Shop mapRow(ResultSet rs, int rowNum) throws SQLException {
                // Like MAPPER_Address, this reads by position, so the select list in
                // getNearbyShops must keep these 34 columns in this order.
                Shop row = new Shop();

                row.sid = rs.getString(1);  // ATTR: sid
                row.hsid = rs.getString(2);  // ATTR: hsid
                row.shop_type = rs.getString(3);  // ATTR: shop_type
                row.shop_name = rs.getString(4);  // ATTR: shop_name
                row.shop_address = rs.getString(5);  // ATTR: shop_address
                row.shop_phone = rs.getString(6);  // ATTR: shop_phone
                row.shop_fax = rs.getString(7);  // ATTR: shop_fax
                row.shop_province = rs.getString(8);  // ATTR: shop_province
                row.shop_city = rs.getString(9);  // ATTR: shop_city
                row.shop_district = rs.getString(10);  // ATTR: shop_district
                row.shop_sub_district = rs.getString(11);  // ATTR: shop_sub_district
                row.contact_uid = rs.getString(12);  // ATTR: contact_uid
                row.contact_name = rs.getString(13);  // ATTR: contact_name
                row.contact_phone = rs.getString(14);  // ATTR: contact_phone
                row.contact_email = rs.getString(15);  // ATTR: contact_email
                row.active = rs.getString(16);  // ATTR: active
                row.description = rs.getString(17);  // ATTR: description
                // getDouble and getInt give 0 for SQL NULL, so missing coordinates, scores or
                // counts read as 0.
                row.latitude = rs.getDouble(18);  // ATTR: latitude
                row.longitude = rs.getDouble(19);  // ATTR: longitude
                row.avg_spending = rs.getDouble(20);  // ATTR: avg_spending
                row.count_reviews = rs.getInt(21);  // ATTR: count_reviews
                row.count_items = rs.getInt(22);  // ATTR: count_items
                row.avg_score = rs.getDouble(23);  // ATTR: avg_score
                row.env_score = rs.getDouble(24);  // ATTR: env_score
                row.taste_score = rs.getDouble(25);  // ATTR: taste_score
                row.service_score = rs.getDouble(26);  // ATTR: service_score
                row.img = rs.getString(27);  // ATTR: img
                row.category = rs.getString(28);  // ATTR: category
                row.creator = rs.getString(29);  // ATTR: creator
                row.createdDate = rs.getTimestamp(30);  // ATTR: createdDate
                row.lastAccessDate = rs.getTimestamp(31);  // ATTR: lastAccessDate
                row.lastUpdateDate = rs.getTimestamp(32);  // ATTR: lastUpdateDate
                row.status = rs.getString(33);  // ATTR: status
                row.attrs = rs.getString(34);  // ATTR: attrs

                return row;
            }
        };

    }


    /**
     * The WHERE clause takes the acos of the sin-sin plus cos-cos-cos combination of the two
     * latitudes and the longitude difference, each angle multiplied by the same fixed factor,
     * scales the result by a second fixed constant, and keeps rows below distance. lat is bound
     * twice because it appears in both the sine and cosine terms, so the bind array order lat,
     * lat, lng, distance must match the placeholders.
     */
    @Override
    public List<Shop> getNearbyShops(double lat, double lng, double distance) throws DataAccessException {
        return jdbcTemplate
                .query("SELECT a.sid, a.hsid, a.shop_type, a.shop_name, " +
                        "a.shop_address, a.shop_phone, a.shop_fax, a.shop_province, a.shop_city, " +
                        "a.shop_district, a.shop_sub_district, a.contact_uid, a.contact_name, " +
                        "a.contact_phone, a.contact_email, a.active, a.description, a.latitude, " +
                        "a.longitude, a.avg_spending, a.count_reviews, a.count_items, " +
                        "a.avg_score, a.env_score, a.taste_score, a.service_score, a.img, " +
                        "a.category, a.creator, a.createdDate, a.lastAccessDate, a.lastUpdateDate, a.status, a.attrs " +
                        "FROM Shop a " +
                        "WHERE  acos(sin( ? * 0.0174532925)*sin( a.latitude * 0.0174532925) + " +
                        " cos( ? *0.0174532925)*cos( a.latitude *0.0174532925) *  " +
                        "cos(( a.longitude - ? )*0.0174532925)) * 3956.08711 <  ?",
                        MAPPER_Shop,
                        new Object[]{lat, lat, lng, distance});
    }


    /**
     * Same filter and bind order as getNearbyShops, applied to Address coordinates; rows with NULL
     * latitude or longitude make the expression NULL in SQL and are excluded.
     */
    @Override
    public List<Address> getNearbyAddresses(double lat, double lng, double distance) throws DataAccessException {

        return jdbcTemplate.query("SELECT a.id, a.uid, a.contact_name, " +
                "a.street_address, a.county, a.suburb, a.city, a.postcode, a.state, " +
                "a.country, a.location_name, a.email, a.phone, a.mobile, a.fax, " +
                "a.is_primary, a.n_uses, a.latitude, a.longitude, a.geocoding, " +
                "a.createdDate, a.lastAccessDate, a.lastUpdateDate " +
                "FROM Address a WHERE  acos(sin( ? * 0.0174532925)*sin( a.latitude * 0.0174532925) + " +
                " cos( ? *0.0174532925)*cos( a.latitude *0.0174532925) *  " +
                "cos(( a.longitude - ? )*0.0174532925)) * 3956.08711 <  ?",
                MAPPER_Address,
                new Object[]{lat, lat, lng, distance});
    }

    /**
     * Writes only n_uses, leaving lastUpdateDate and all other columns alone; returns 0 when the
     * id is not stored.
     */
    @Override
    public int updateN_uses(Address address) throws DataAccessException {
        return jdbcTemplate
                .update("UPDATE Address SET n_uses=? WHERE id=?",
                        new Object[] {new Integer(address.n_uses), address.id});
    }
}
