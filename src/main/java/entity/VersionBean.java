package entity;

/**
 * The content of the version file: a JSON object with a version field.
 */
public class VersionBean {

	private String version;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
